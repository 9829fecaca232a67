/*
 * Holds one advertisement entry as plain fields with getters and setters: a content id, a poster,
 * an int type and a url. ADResult carries a list of these to the view.
 */
package com.melmetro.southernfarmers.ui.common.ad;

public class AD {
    private String contentId;
    private String poster;
    private int type;
    private String url;

    public String getContentId() {
        return contentId;
    }

    public String getPoster() {
        return poster;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
