// Stand-in for the sign-in library com.luluyou.loginlib: base of the models the server answers with (filled by Gson).
package com.luluyou.loginlib.model.response;

public class ResponseModel {
    public String message;
}
