/*
 * Parsed answer of ArticlesCategoryRequest: data.items lists each category with its id, code and
 * name, and data.count is the server's number.
 */
package com.renladex.bike.api.volleyresponse;

import com.luluyou.loginlib.model.response.ResponseModel;

import java.util.List;

/**
 * The article categories.
 */
public class ArticlesCategory extends ResponseModel {
    public Data data;

    public static class Data {
        public int count;
        public List<Item> items;
    }

    public static class Item {
        public String id;
        public String code;
        public String name;
    }
}
