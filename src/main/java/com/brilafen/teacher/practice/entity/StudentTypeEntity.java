/*
 * Holds one student's category selections. Each single choice is an object with an id and a name,
 * and waist is a list because several can be chosen. Field names match the JSON keys in the sample
 * above, underscores included. LegList_Adapter reads only the three leg fields.
 */
package com.brilafen.teacher.practice.entity;

import java.util.List;

public class StudentTypeEntity {


    /**
     * dances : {"id":9,"name":"推拉舞","set_id":1}
     * series : {"id":7,"name":"水平条"}
     * situp : {"id":6,"name":"仰卧起坐 "}
     * leg_frog : {"id":15,"name":"纵叉"}
     * leg_vertical : {"id":10,"name":"蛙二"}
     * leg_horizontal : {"id":11,"name":"横叉"}
     * waist : [{"id":12,"name":"下桥"},{"id":13,"name":"下腰"},{"id":14,"name":"俯卧撑上桥"}]
     * grade:{"id":2,"name":"大一"}
     */

    private DancesCommonBean dances;
    /**
     * series and grade use SeriesBean while the other single fields use DancesCommonBean. In the
     * sample, only dances carries an extra set_id.
     */
    private SeriesBean series;
    private DancesCommonBean situp;
    /**
     * All three leg fields share DancesCommonBean, so a row can be filled from any of them with
     * the same getName call.
     */
    private DancesCommonBean leg_frog;
    private DancesCommonBean leg_vertical;
    private DancesCommonBean leg_horizontal;
    private SeriesBean grade;
    /**
     * waist is the only multi-valued field, holding three entries in the sample. Like every field
     * here, it starts as null until set, not as an empty list.
     */
    private List<DancesCommonBean> waist;

    public DancesCommonBean getDances() {
        return dances;
    }

    public void setDances(DancesCommonBean dances) {
        this.dances = dances;
    }

    public SeriesBean getSeries() {
        return series;
    }

    public void setSeries(SeriesBean series) {
        this.series = series;
    }

    public DancesCommonBean getSitup() {
        return situp;
    }

    public void setSitup(DancesCommonBean situp) {
        this.situp = situp;
    }

    public DancesCommonBean getLeg_frog() {
        return leg_frog;
    }

    public void setLeg_frog(DancesCommonBean leg_frog) {
        this.leg_frog = leg_frog;
    }

    public DancesCommonBean getLeg_vertical() {
        return leg_vertical;
    }

    public void setLeg_vertical(DancesCommonBean leg_vertical) {
        this.leg_vertical = leg_vertical;
    }

    public DancesCommonBean getLeg_horizontal() {
        return leg_horizontal;
    }

    public void setLeg_horizontal(DancesCommonBean leg_horizontal) {
        this.leg_horizontal = leg_horizontal;
    }

    public List<DancesCommonBean> getWaist() {
        return waist;
    }

    public void setWaist(List<DancesCommonBean> waist) {
        this.waist = waist;
    }

    public SeriesBean getGrade() {
        return grade;
    }

    public void setGrade(SeriesBean grade) {
        this.grade = grade;
    }
}
