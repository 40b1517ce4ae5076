/*
 * Describes one kind of check as a tree. The top object holds an id, a name, a description, a
 * warm-prompt text, a list of ContentListBean articles and a list of QuestionListBean questions,
 * and each question holds ChoiceListBean answers that each carry a score. Every level implements
 * Serializable, so the whole tree serializes as long as the lists themselves are serializable. The
 * ischeck flags on articles and choices are local selection state kept beside the data, and
 * nothing here totals scores or limits how many choices are marked.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * A kind of check with its articles and questions (api/DetectionApi/GetDetectionTypeByBabyId).
 */
public class GetGeneCheckModel implements Serializable {

    private int contentType_id;
    private String typeName;
    private String description;
    private String warmPrompt;
    /**
     * Either list may be null when never set, so iterate only after a null check.
     */
    private List<ContentListBean> contentList;
    private List<QuestionListBean> questionList;

    public int getContentType_id() {
        return contentType_id;
    }

    public void setContentType_id(int contentType_id) {
        this.contentType_id = contentType_id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }

    public List<ContentListBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentListBean> contentList) {
        this.contentList = contentList;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Holds one article: text fields, a type number, a cover image path and a list of further
     * image strings.
     */
    public static class ContentListBean implements Serializable {

        private String title;
        private String content;
        private int contentType;
        private int content_id;
        private String coverImage;
        /**
         * May be null or empty regardless of coverImage; the two are not kept in step here.
         */
        private List<String> imageList;
        /**
         * Not transient, so it is serialized with the bean and a copy keeps which article was
         * marked.
         */
        private boolean ischeck; //local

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

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getContent_id() {
            return content_id;
        }

        public void setContent_id(int content_id) {
            this.content_id = content_id;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }

    /**
     * A question with its possible answers; questionType is stored as an int and never interpreted
     * here.
     */
    public static class QuestionListBean implements Serializable {

        private String questionsName;
        private int questionType;
        private List<ChoiceListBean> choiceList;

        public String getQuestionsName() {
            return questionsName;
        }

        public void setQuestionsName(String questionsName) {
            this.questionsName = questionsName;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public List<ChoiceListBean> getChoiceList() {
            return choiceList;
        }

        public void setChoiceList(List<ChoiceListBean> choiceList) {
            this.choiceList = choiceList;
        }

        /**
         * One answer of a question together with the score it is worth.
         */
        public static class ChoiceListBean implements Serializable {

            private String name;
            /**
             * Stored as an int with no range check; nothing in this class adds scores up.
             */
            private int score;
            /**
             * Each choice carries its own flag, so marking one does not clear the others. Keeping
             * a single selection per question is up to the code that sets these flags.
             */
            private boolean ischeck; //local

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public boolean isIscheck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
