// Stand-in for the sign-in library com.luluyou.loginlib: marker of the models sent to the server.
package com.luluyou.loginlib.model.request;

public interface RequestModel {
}
