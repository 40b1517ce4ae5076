/*
 * Holds an evaluation report. It carries a BabyBean profile, overall figures (count, project,
 * score, analysis, test time, next date, a prompt and a report number) and two lists. One list
 * holds score bands (ScoreReferenceBean) and the other holds per-question-type results
 * (EvaluationResultBean). Dates and times are stored as strings and never parsed here. Unlike
 * several of the other models, neither this class nor its nested types implement Serializable, so
 * they cannot be put where a Serializable is required.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class EvaluationReportModel {

    private BabyBean baby;
    private int evaluationCount;
    private String evaluationProject;
    /**
     * The overall score, kept as an int. Nothing here matches it against the bands in
     * scoreReference; a caller has to compare it with each band's minScore and maxScore.
     */
    private int evaluationScore;
    private String resultAnalysis;
    /**
     * Kept as a plain string with no format check, like testTime and the birthday in BabyBean.
     */
    private String nextEvaluationDate;
    private String warmPrompt;
    private String testTime;
    private String reportNo;
    /**
     * A list of score bands in whatever order they were set; this class neither sorts them nor
     * checks that they overlap or leave gaps.
     */
    private List<ScoreReferenceBean> scoreReference;
    /**
     * Holds one entry per question type, each with its own score, separate from the overall
     * evaluationScore.
     */
    private List<EvaluationResultBean> evaluationResult;

    public BabyBean getBaby() {
        return baby;
    }

    public void setBaby(BabyBean baby) {
        this.baby = baby;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }

    public String getEvaluationProject() {
        return evaluationProject;
    }

    public void setEvaluationProject(String evaluationProject) {
        this.evaluationProject = evaluationProject;
    }

    public int getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(int evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public String getResultAnalysis() {
        return resultAnalysis;
    }

    public void setResultAnalysis(String resultAnalysis) {
        this.resultAnalysis = resultAnalysis;
    }

    public String getNextEvaluationDate() {
        return nextEvaluationDate;
    }

    public void setNextEvaluationDate(String nextEvaluationDate) {
        this.nextEvaluationDate = nextEvaluationDate;
    }

    public String getWarmPrompt() {
        return warmPrompt;
    }

    public void setWarmPrompt(String warmPrompt) {
        this.warmPrompt = warmPrompt;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public List<ScoreReferenceBean> getScoreReference() {
        return scoreReference;
    }

    public void setScoreReference(List<ScoreReferenceBean> scoreReference) {
        this.scoreReference = scoreReference;
    }

    public List<EvaluationResultBean> getEvaluationResult() {
        return evaluationResult;
    }

    public void setEvaluationResult(List<EvaluationResultBean> evaluationResult) {
        this.evaluationResult = evaluationResult;
    }

    public String getReportNo() {
        return reportNo;
    }

    public void setReportNo(String reportNo) {
        this.reportNo = reportNo;
    }

    /**
     * Holds the child's profile for the report: an id, an image path, a sex code as an int, a
     * birthday and age as strings, and weight and height as doubles. Age is stored as given and is
     * not computed from the birthday.
     */
    public static class BabyBean {

        /**
         * The field and its accessors are spelled this same way, so code that reads the property
         * must use this spelling.
         */
        private String nikename;
        private int baby_id;
        private String path;
        private int sex;
        private String birthday;
        /**
         * Stored as a double with no unit and no range check.
         */
        private double weight;
        private double height;
        private String age;

        public int getBaby_id() {
            return baby_id;
        }

        public void setBaby_id(int baby_id) {
            this.baby_id = baby_id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }

    /**
     * Holds one score band: the interval as display text, numeric bounds in minScore and maxScore,
     * and two text fields. Whether the bounds are inclusive is not settled here.
     */
    public static class ScoreReferenceBean {
        private String scoreInterval;
        private String content;
        /**
         * Together with maxScore, this gives the band's numeric range; nothing checks that
         * minScore is at most maxScore.
         */
        private int minScore;
        private int maxScore;
        private String result;

        public String getScoreInterval() {
            return scoreInterval;
        }

        public void setScoreInterval(String scoreInterval) {
            this.scoreInterval = scoreInterval;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getMinScore() {
            return minScore;
        }

        public void setMinScore(int minScore) {
            this.minScore = minScore;
        }

        public int getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(int maxScore) {
            this.maxScore = maxScore;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Holds the result for one question type: its score and two text fields.
     */
    public static class EvaluationResultBean {

        private String questionType;
        /**
         * Uses the same name as the report's overall evaluationScore but holds only this question
         * type's score.
         */
        private int evaluationScore;
        private String reportContent;
        private String resultContent;

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public int getEvaluationScore() {
            return evaluationScore;
        }

        public void setEvaluationScore(int evaluationScore) {
            this.evaluationScore = evaluationScore;
        }

        public String getReportContent() {
            return reportContent;
        }

        public void setReportContent(String reportContent) {
            this.reportContent = reportContent;
        }

        public String getResultContent() {
            return resultContent;
        }

        public void setResultContent(String resultContent) {
            this.resultContent = resultContent;
        }
    }
}
