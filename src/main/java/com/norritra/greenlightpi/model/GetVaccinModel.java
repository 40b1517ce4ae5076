/*
 * Serializable holder for two lists, baby vaccine entries and the full vaccine list, each stored
 * and returned by reference.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the stored list objects and all their
 * elements are serializable too.
 */
public class GetVaccinModel implements Serializable{

    private List<BabyVaccineModelBean> babyVaccineModel;
    private List<VaccineListModel> allVaccineList;
    public List<BabyVaccineModelBean> getBabyVaccineModel() {
        return babyVaccineModel;
    }

    public void setBabyVaccineModel(List<BabyVaccineModelBean> babyVaccineModel) {
        this.babyVaccineModel = babyVaccineModel;
    }


    public List<VaccineListModel> getAllVaccineList() {
        return allVaccineList;
    }

    public void setAllVaccineList(List<VaccineListModel> allVaccineList) {
        this.allVaccineList = allVaccineList;
    }

}
