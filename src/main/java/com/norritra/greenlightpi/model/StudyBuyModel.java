/*
 * Holds one course record with its category, image, purchase and display flags, and a list of
 * consumption details, each of which may carry a file. Every member is a plain field with a getter
 * and setter; nothing is computed, validated or copied, so whatever a caller or a mapper writes is
 * read back unchanged. The outer class and its ClassifyBean, ConsumptionDetailsBean and FileBean
 * implement Serializable, so a whole record, nested objects and list included, can be serialized
 * as one graph; ImageBean does not. No serialVersionUID is declared, so Java derives one from the
 * class shape, and adding, removing or retyping a field changes it.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * Field names mix snake_case and camelCase and carry no mapping annotations, so any mapper that
 * binds by field name depends on these exact spellings; renaming one leaves that value at its
 * default.
 */
public class StudyBuyModel implements Serializable {

    private String article_source;
    private String author;
    /**
     * Null until set, so a caller reading getClassify().getClassifyName() must check for null
     * first.
     */
    private ClassifyBean classify;
    /**
     * This classify_id and the one inside classify are separate fields; setting either does not
     * update the other, so they can disagree.
     */
    private int classify_id;
    /**
     * The setter stores and the getter returns the same list reference, so changes made through
     * getConsumptionDetails() are seen by this record; it is null until set, not an empty list.
     */
    private List<ConsumptionDetailsBean> consumptionDetails;
    private String consumptionType;
    private String content;
    private int coursesType;
    private int courses_id;
    /**
     * Times are kept as raw strings that nothing here parses, so ordering records by ctime or
     * utime compares text, where "9" sorts after "10".
     */
    private String ctime;
    /**
     * Held as an int, so a fractional discount cannot be stored.
     */
    private int discount;
    /**
     * Typed as CommonImageModel rather than the nested ImageBean, so data shaped as ImageBean must
     * be converted before setImage accepts it.
     */
    private CommonImageModel image;
    private int integral;
    /**
     * The is* and is_* flags are ints, not booleans: an unset flag reads as 0, the Java default,
     * so 0 cannot be told from a value never supplied, and any other value such as 2 passes
     * through unchecked.
     */
    private int isCollect;
    private int isPurchase;
    private int isScore;
    private int is_concentration;
    private int is_discuss;
    private int is_hot;
    private int is_red;
    private int is_top;
    private String keydes;
    private String practicalPeople;
    /**
     * A double, so sums drift: 0.1 + 0.2 gives 0.30000000000000004, which matters when totalling
     * or comparing prices.
     */
    private double price;
    /**
     * Text kept apart from any numeric progress; nothing here derives it, so it changes only
     * through setProgressShow.
     */
    private String progressShow;
    private String purchaseNotes;
    private int score;
    /**
     * Stored only; nothing here sorts consumptionDetails or other records by it.
     */
    private int sort_no;
    private String statusName;
    private int studyNumber;
    private String title;
    private int totalNumber;
    private String utime;
    private int vip_label;

    /**
     * Not transient, so it is serialized with the record; it stays false until setIscheck is
     * called.
     */
    private boolean ischeck;

    /**
     * Named isIscheck because a JavaBean boolean getter puts the is prefix before the property
     * name ischeck.
     */
    public boolean isIscheck() {
        return ischeck;
    }


    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }


    public String getArticle_source() {
        return article_source;
    }

    public void setArticle_source(String article_source) {
        this.article_source = article_source;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public ClassifyBean getClassify() {
        return classify;
    }

    public void setClassify(ClassifyBean classify) {
        this.classify = classify;
    }

    public int getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(int classify_id) {
        this.classify_id = classify_id;
    }

    public String getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCoursesType() {
        return coursesType;
    }

    public void setCoursesType(int coursesType) {
        this.coursesType = coursesType;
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

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    public int getIsScore() {
        return isScore;
    }

    public void setIsScore(int isScore) {
        this.isScore = isScore;
    }

    public int getIs_concentration() {
        return is_concentration;
    }

    public void setIs_concentration(int is_concentration) {
        this.is_concentration = is_concentration;
    }

    public int getIs_discuss() {
        return is_discuss;
    }

    public void setIs_discuss(int is_discuss) {
        this.is_discuss = is_discuss;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_red() {
        return is_red;
    }

    public void setIs_red(int is_red) {
        this.is_red = is_red;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getKeydes() {
        return keydes;
    }

    public void setKeydes(String keydes) {
        this.keydes = keydes;
    }

    public String getPracticalPeople() {
        return practicalPeople;
    }

    public void setPracticalPeople(String practicalPeople) {
        this.practicalPeople = practicalPeople;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProgressShow() {
        return progressShow;
    }

    public void setProgressShow(String progressShow) {
        this.progressShow = progressShow;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSort_no() {
        return sort_no;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getStudyNumber() {
        return studyNumber;
    }

    public void setStudyNumber(int studyNumber) {
        this.studyNumber = studyNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public int getVip_label() {
        return vip_label;
    }

    public void setVip_label(int vip_label) {
        this.vip_label = vip_label;
    }

    public List<ConsumptionDetailsBean> getConsumptionDetails() {
        return consumptionDetails;
    }

    public void setConsumptionDetails(List<ConsumptionDetailsBean> consumptionDetails) {
        this.consumptionDetails = consumptionDetails;
    }


    /**
     * Static nested, so it can be created and serialized without an enclosing StudyBuyModel.
     */
    public static class ClassifyBean implements Serializable {

        private String classifyName;
        private int classifyType;
        private int classify_id;
        private String ctime;
        private int fid;
        private int sort_no;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public int getClassifyType() {
            return classifyType;
        }

        public void setClassifyType(int classifyType) {
            this.classifyType = classifyType;
        }

        public int getClassify_id() {
            return classify_id;
        }

        public void setClassify_id(int classify_id) {
            this.classify_id = classify_id;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getSort_no() {
            return sort_no;
        }

        public void setSort_no(int sort_no) {
            this.sort_no = sort_no;
        }
    }

    /**
     * One entry of consumptionDetails; its courses_id is its own field and is not filled from the
     * enclosing record's courses_id.
     */
    public static class ConsumptionDetailsBean implements Serializable {

        private String content;
        private int coursesDetail_id;
        private int courses_id;
        private String ctime;
        /**
         * A whole int; nothing here converts it or relates it to progress.
         */
        private int duration;
        private FileBean file;
        /**
         * progress and progressShow are independent: setProgress(0.5) leaves progressShow as it
         * was.
         */
        private double progress;
        private String progressShow;
        private int sort_no;
        private String title;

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

        public void setProgress(double progress) {
            this.progress = progress;
        }

        public String getProgressShow() {
            return progressShow;
        }

        public void setProgressShow(String progressShow) {
            this.progressShow = progressShow;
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
         * Referred to as StudyBuyModel.ConsumptionDetailsBean.FileBean; it has the same fields as
         * ImageBean but is a distinct type, so neither can be passed where the other is expected.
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

    /**
     * Does not implement Serializable, so writing an instance with ObjectOutputStream throws
     * NotSerializableException.
     */
    public static class ImageBean {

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
