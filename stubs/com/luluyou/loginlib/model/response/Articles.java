// Stand-in for the sign-in library com.luluyou.loginlib: articles answer, {"data":{"items":[{"code","title","content"}]}}.
package com.luluyou.loginlib.model.response;

import java.util.List;

public class Articles extends ResponseModel {
    public Data data;

    public static class Data {
        public List<Article> items;
    }

    public static class Article {
        public String title;
        public String content;
    }
}
