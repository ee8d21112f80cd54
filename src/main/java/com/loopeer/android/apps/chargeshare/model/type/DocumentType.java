/*
 * Lists the in-app documents, each with a server type code and a display title; url() appends the
 * code to a fixed document endpoint.
 */
package com.loopeer.android.apps.chargeshare.model.type;

public enum DocumentType {
    NONE("none", ""),
    USE_AGREEMENT("Protocol","用户协议"),
    USE_INTRODUCTION("FQA", "使用说明");

    private String type;
    private String title;

    DocumentType(String type, String title) {
        this.type = type;
        this.title = title;
    }

    public String type() {
        return type;
    }

    public String title() {
        return title;
    }

    public String url() {
        return "https://service.example/api/v1/system/document/" + type;
    }
}
