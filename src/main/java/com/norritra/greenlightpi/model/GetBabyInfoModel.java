/*
 * Describes one baby: id, nickname, picture path, birthday, sex, age, height, weight, the two
 * standard texts and a local selection flag. Only isMale derives a value; every other member is
 * stored and returned as given. Every field is a primitive or a String, so an instance can pass
 * through Java serialization as it is.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * A baby of the user (api/FatherStudyApi/GetBabyList).
 */
public class GetBabyInfoModel implements Serializable {

    private int baby_id;
    private String nikename;
    private String path;
    private String birthday;
    private int sex; //0 女, 1 男
    private String age;
    private double height;
    private double weight;
    private String heightStandard;
    private String weightStandard;
    /**
     * This flag is not transient, so it is serialized with the rest and a copy made that way keeps
     * its selection.
     */
    private boolean check; //local: chosen in a list

    public int getBaby_id() {
        return baby_id;
    }

    public void setBaby_id(int baby_id) {
        this.baby_id = baby_id;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getHeightStandard() {
        return heightStandard;
    }

    public void setHeightStandard(String heightStandard) {
        this.heightStandard = heightStandard;
    }

    public String getWeightStandard() {
        return weightStandard;
    }

    public void setWeightStandard(String weightStandard) {
        this.weightStandard = weightStandard;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Treats every non-zero sex as male: 1 gives true and 0 gives false, and an unexpected 2 or -1
     * also gives true. An unset field holds the default 0 and therefore reads as female.
     */
    public boolean isMale() {
        return sex != 0;
    }
}
