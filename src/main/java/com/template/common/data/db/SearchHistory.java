/*
 * Row object for the SearchHistory table: a nullable Long id, the searched text and an int type,
 * each with a getter and setter. The constructor takes all three in that order.
 */
package com.template.common.data.db;

/**
 * entity class of table SearchHistory
 */
public class SearchHistory {
    private Long id;
    private String content;
    private int type;

    public SearchHistory(Long id, String content, int type) {
        this.id = id;
        this.content = content;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
