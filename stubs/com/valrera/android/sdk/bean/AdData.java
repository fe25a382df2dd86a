// Stand-in for the ad SDK's request bean: which placement (id, source) and what kind of ad (type).
package com.valrera.android.sdk.bean;

public class AdData {

    private String id;
    private String source;
    private String type;
    private boolean redPacket;
    private boolean cdIgnor;

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRedPacket(boolean redPacket) {
        this.redPacket = redPacket;
    }

    public void setCdIgnor(boolean cdIgnor) {
        this.cdIgnor = cdIgnor;
    }

    @Override
    public String toString() {
        return type + " id=" + id + " source=" + source + " redPacket=" + redPacket + " cdIgnor=" + cdIgnor;
    }
}
