/*
 * Pairs a PmtpHead with its string body; setters return this for chaining, and the head is held by
 * reference, so later changes to that head show through the packet.
 */
package pmtp;

public class PmtpPacket {
    public PmtpHead head;
    public String data;

    public String getData() {
        return data;
    }

    public PmtpHead getHead() {
        return head;
    }

    public PmtpPacket setData(String data) {
        this.data = data;
        return this;
    }

    public PmtpPacket setHead(PmtpHead head) {
        this.head = head;
        return this;
    }

    @Override
    public String toString() {
        return "Pmtp{" +
                "head=" + head +
                ", data='" + data + '\'' +
                '}';
    }

    public PmtpPacket() {

    }

    public PmtpPacket(PmtpHead head, String data) {
        this.head = head;
        this.data = data;
    }
}
