/*
 * The detail of a post: title, text, optional HTML content, author name and avatar, read count,
 * posting date, a like flag and a list of comments. Each comment is a FreshNewsCommentariesVosBean
 * with a name, text and avatar. All values are read-only here.
 */
package com.pelredor.dadainan.enetity;

import java.util.List;

/**
 * 新鲜事/求助详情。isLike: "1" 已赞。
 */
public class LookFresh {
    private String id;
    private String title;
    private String context;
    /**
     * The flag is a String, so tests must compare text, for example "1".equals(isLike), rather
     * than read a boolean.
     */
    private String isLike;
    private String userHeadPortrait;
    private String userName;
    /**
     * The read count is also a String, so incrementing or comparing it needs parsing.
     */
    private String readCount;
    private String postedDate;
    private String htmlContent;
    /**
     * This list is not initialized, so it is null until filled; check it before iterating.
     */
    private List<FreshNewsCommentariesVosBean> freshNewsCommentariesVos;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }

    public String getIsLike() {
        return isLike;
    }

    public String getUserHeadPortrait() {
        return userHeadPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public String getReadCount() {
        return readCount;
    }

    public String getPostedDate() {
        return postedDate;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public List<FreshNewsCommentariesVosBean> getFreshNewsCommentariesVos() {
        return freshNewsCommentariesVos;
    }

    public static class FreshNewsCommentariesVosBean {
        private String userName;
        private String commentariesContext;
        private String userHeadPortrait;

        public String getUserName() {
            return userName;
        }

        public String getCommentariesContext() {
            return commentariesContext;
        }

        public String getUserHeadPortrait() {
            return userHeadPortrait;
        }
    }
}
