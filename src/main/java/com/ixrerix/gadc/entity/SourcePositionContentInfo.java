/*
 * Holds where a piece of content sat when it was recorded. It stores the source with its name and
 * page type, an area and a sub-area that each have an id, a name and an index, and an overall
 * position with X and Y coordinates. Every setter stores its argument and returns the same
 * instance, so a caller can fill all fields in one chained expression. No field is checked or
 * derived: unset strings stay null, unset numbers stay 0, and toString renders the whole state in
 * one line.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

public class SourcePositionContentInfo implements Serializable {

    /**
     * The source id, name and page-type name are stored independently, so nothing makes them agree
     * with each other.
     */
    private String sourceId;
    private String sourceName;
    private String sourcePageTypeName;
    /**
     * The area fields describe the outer region. sourceAreaPosition is an int index with no range
     * check, and 0 is both its default and a value a caller can set.
     */
    private String sourceAreaId;
    private String sourceAreaName;
    private int sourceAreaPosition;
    /**
     * The sub-area fields mirror the area fields one level down. They can be filled while the area
     * fields stay null, since no setter checks the pairing.
     */
    private String subSourceAreaId;
    private String subSourceAreaName;
    private int subSourceAreaPosition;

    /**
     * The overall position and the X and Y coordinates take any int, including negative values,
     * and are stored as given.
     */
    private int position;
    private int positionX;
    private int positionY;


    public int getPosition() {
        return position;
    }

    public int getPositionX() {
        return positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public String getSourceAreaId() {
        return sourceAreaId;
    }

    public String getSourceAreaName() {
        return sourceAreaName;
    }

    public int getSourceAreaPosition() {
        return sourceAreaPosition;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourcePageTypeName() {
        return sourcePageTypeName;
    }

    public String getSubSourceAreaId() {
        return subSourceAreaId;
    }

    public String getSubSourceAreaName() {
        return subSourceAreaName;
    }

    public int getSubSourceAreaPosition() {
        return subSourceAreaPosition;
    }

    /**
     * Setters return this rather than void. For example, new
     * SourcePositionContentInfo().setPositionX(10).setPositionY(20) yields one object holding both
     * values.
     */
    public SourcePositionContentInfo setPosition(int position) {
        this.position = position;
        return this;
    }

    public SourcePositionContentInfo setPositionX(int positionX) {
        this.positionX = positionX;
        return this;
    }

    public SourcePositionContentInfo setPositionY(int positionY) {
        this.positionY = positionY;
        return this;
    }

    public SourcePositionContentInfo setSourceAreaId(String sourceAreaId) {
        this.sourceAreaId = sourceAreaId;
        return this;
    }

    public SourcePositionContentInfo setSourceAreaName(String sourceAreaName) {
        this.sourceAreaName = sourceAreaName;
        return this;
    }

    public SourcePositionContentInfo setSourceAreaPosition(int sourceAreaPosition) {
        this.sourceAreaPosition = sourceAreaPosition;
        return this;
    }

    public SourcePositionContentInfo setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public SourcePositionContentInfo setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public SourcePositionContentInfo setSourcePageTypeName(String sourcePageTypeName) {
        this.sourcePageTypeName = sourcePageTypeName;
        return this;
    }

    public SourcePositionContentInfo setSubSourceAreaId(String subSourceAreaId) {
        this.subSourceAreaId = subSourceAreaId;
        return this;
    }

    public SourcePositionContentInfo setSubSourceAreaName(String subSourceAreaName) {
        this.subSourceAreaName = subSourceAreaName;
        return this;
    }

    public SourcePositionContentInfo setSubSourceAreaPosition(int subSourceAreaPosition) {
        this.subSourceAreaPosition = subSourceAreaPosition;
        return this;
    }

    /**
     * String fields are wrapped in single quotes and int fields are not, so a null id prints as
     * sourceId='null' and an unset position prints as position=0.
     */
    @Override
    public String toString() {
        return "SourcePositionContentInfo{" +
                "sourceId='" + sourceId + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", sourcePageTypeName='" + sourcePageTypeName + '\'' +
                ", sourceAreaId='" + sourceAreaId + '\'' +
                ", sourceAreaName='" + sourceAreaName + '\'' +
                ", sourceAreaPosition=" + sourceAreaPosition +
                ", subSourceAreaId='" + subSourceAreaId + '\'' +
                ", subSourceAreaName='" + subSourceAreaName + '\'' +
                ", subSourceAreaPosition=" + subSourceAreaPosition +
                ", position=" + position +
                ", positionX=" + positionX +
                ", positionY=" + positionY +
                '}';
    }
}
