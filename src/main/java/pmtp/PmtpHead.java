/*
 * Mutable header of a protocol packet that holds message type, version, time and body length as
 * boxed Integers; setters return the same instance so calls chain, as PmtpBuilder uses them.
 */
package pmtp;

public class PmtpHead {
    public Integer type;
    public Integer ver;
    public Integer time;
    public Integer len;

    public Integer getLen() {
        return len;
    }

    public Integer getTime() {
        return time;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVer() {
        return ver;
    }

    public PmtpHead setLen(Integer len) {
        this.len = len;
        return this;
    }

    public PmtpHead setTime(Integer time) {
        this.time = time;
        return this;
    }

    public PmtpHead setType(Integer type) {
        this.type = type;
        return this;
    }

    public PmtpHead setVer(Integer ver) {
        this.ver = ver;
        return this;
    }

    @Override
    public String toString() {
        return "PmtpHead{" +
                "type=" + type +
                ", ver=" + ver +
                ", time=" + time +
                ", len=" + len +
                '}';
    }

    /**
     * Leaves every field null until a setter runs, so unboxing a getter result before it is set
     * throws NullPointerException.
     */
    public PmtpHead() {

    }

    /**
     * Stores all four values as given, nulls included.
     */
    public PmtpHead(Integer type, Integer ver, Integer time, Integer len) {
        this.type = type;
        this.ver = ver;
        this.time = time;
        this.len = len;
    }
}
