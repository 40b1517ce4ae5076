/*
 * Holds one course entry in a consumption-details list: a lock flag, a progress label, the course
 * and package ids, a duration, a progress fraction and a nested FileBean. The three is-methods
 * test progressShow against the label constants. setProgressByCurrentPosition and
 * getCurrentPositionByProgress convert between a playback position and the progress fraction. Both
 * conversions use duration, so duration must be set before either is called. The class is
 * Serializable, and so is its nested FileBean, so a whole entry can be serialized in one piece.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

public class ConsumptionDetailsBean implements Serializable {

    //消费明细返回体

    public static final String PROGRESS_SHOW_COMPLETED = "已学完";
    /**
     * The label checks match these strings exactly, so a label with any other text makes
     * isCompleted, isLearning and isUnStarted all return false.
     */
    public static final String PROGRESS_SHOW_LEARNING = "正在学习";
    public static final String PROGRESS_SHOW_UNSTARTED = "开始学习";

    /**
     * Kept as a raw int; no method here turns it into a boolean, so callers compare the number
     * themselves.
     */
    private int isLock;//是否锁定
    private String progressShow;//显示进度

    private String content;//描述
    private int coursesDetail_id;//当前课程ID
    private int courses_id;//  课程包ID
    private String ctime;//创建时间
    /**
     * Both position conversions multiply or divide by this value, so it must be set before
     * progress is derived from a position or read back as one.
     */
    private int duration;//课程时长

    private FileBean file;
    private double progress;//当前学习进度，范围0~1
    private int sort_no;
    private String title;//课程名称

    public int getIsLock() {
        return isLock;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public String getProgressShow() {
        return progressShow;
    }

    /**
     * Calling equals on the constant means a null progressShow gives false instead of throwing.
     */
    public boolean isCompleted() {
        return PROGRESS_SHOW_COMPLETED.equals(progressShow);
    }

    public boolean isUnStarted() {
        return PROGRESS_SHOW_UNSTARTED.equals(progressShow);
    }

    public boolean isLearning() {
        return PROGRESS_SHOW_LEARNING.equals(progressShow);
    }

    public void setProgressShow(String progressShow) {
        this.progressShow = progressShow;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCoursesDetail_id() {
        return coursesDetail_id;
    }

    public void setCoursesDetail_id(int coursesDetail_id) {
        this.coursesDetail_id = coursesDetail_id;
    }

    public int getCourses_id() {
        return courses_id;
    }

    public void setCourses_id(int courses_id) {
        this.courses_id = courses_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public FileBean getFile() {
        return file;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * Divides the position by 1000 and then by duration. For example, 90000 with a duration of 180
     * gives 90000 / 1000 / 180 = 0.5. The math is done in double, so a duration of 0 gives
     * Infinity, or NaN at position 0, instead of throwing.
     */
    public void setProgressByCurrentPosition(int currentPosition) {
        progress = currentPosition * 1.0 / 1000 / duration;
    }

    /**
     * Reverses setProgressByCurrentPosition: 0.5 * 180 * 1000 = 90000. The int cast drops any
     * fractional part, so a round trip can come back slightly lower.
     */
    public int getCurrentPositionByProgress() {
        return (int) (progress * duration * 1000);
    }//恢复播放时位置

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public int getSort_no() {
        return sort_no;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Has the same five fields as FilelistBean but is a separate, Serializable type, so one cannot
     * be assigned to the other.
     */
    public static class FileBean implements Serializable {

        private int file_id;
        private String filetype_name;
        private String grade_code;
        private String path;
        private int sort_no;

        public int getFile_id() {
            return file_id;
        }

        public void setFile_id(int file_id) {
            this.file_id = file_id;
        }

        public String getFiletype_name() {
            return filetype_name;
        }

        public void setFiletype_name(String filetype_name) {
            this.filetype_name = filetype_name;
        }

        public String getGrade_code() {
            return grade_code;
        }

        public void setGrade_code(String grade_code) {
            this.grade_code = grade_code;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getSort_no() {
            return sort_no;
        }

        public void setSort_no(int sort_no) {
            this.sort_no = sort_no;
        }
    }
}
