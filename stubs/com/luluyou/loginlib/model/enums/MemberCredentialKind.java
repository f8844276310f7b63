// Stand-in for the sign-in library com.luluyou.loginlib: the kind of credential a member signs in with.
package com.luluyou.loginlib.model.enums;

public enum MemberCredentialKind {
    Mobile
}
