/*
 * Pairs a Line with a station value typed as Object. Unlike the other models it does not implement
 * Serializable, so Java serialization of it, or of a Serializable object holding it, throws
 * NotSerializableException.
 */
package com.pelmetor.yueru.entity;

public class LinesModel  {
    private Line Line;
    private Object LineStation;

    public LinesModel() {
    }

    public LinesModel(Line line, Object lineStation) {
        Line = line;
        LineStation = lineStation;
    }

    public Line getLine() {
        return Line;
    }

    public void setLine(Line line) {
        Line = line;
    }

    public Object getLineStation() {
        return LineStation;
    }

    public void setLineStation(Object value) {
        this.LineStation = value;
    }
}
