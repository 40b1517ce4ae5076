/*
 * A mutable request bean for a question, holding two ids, an author, a title, text and a list of
 * image strings. All access goes through getters and setters, and none of them checks anything.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Request body of api/QAApi/AskQuestion.
 */
public class SendAddQuestionModel {

    /**
     * user_id and answers_id are ints, so an unset value reads as 0 rather than null.
     */
    private int user_id;
    private int answers_id;
    private String author;
    private String title;
    private String content;
    /**
     * imagelist keeps the caller's list reference, so later changes to that list show through the
     * getter. It stays null until set.
     */
    private List<String> imagelist;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getAnswers_id() {
        return answers_id;
    }

    public void setAnswers_id(int answers_id) {
        this.answers_id = answers_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<String> imagelist) {
        this.imagelist = imagelist;
    }
}
