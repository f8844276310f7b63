// Stand-in for the sign-in library com.luluyou.loginlib: marks a request model whose one field (an array)
// is sent as the JSON body itself, e.g. [{...},{...}] instead of {"items":[...]}; see ApiRequest.getBody.
package com.luluyou.loginlib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequestModelArray {
}
