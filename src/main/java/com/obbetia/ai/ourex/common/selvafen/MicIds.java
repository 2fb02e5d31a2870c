/*
 * Holds a mic configuration as plain serializable fields: id string arrays, an exceptions array,
 * mic-to-controller pairs, key-value properties and a wakeup number. Nested Property and
 * MicControllerPair are value types whose equality comes from their fields. equals and hashCode
 * compare arrays by content and lists by element equality, so two separately built configurations
 * with the same data are equal and hash alike. SelvaFenRegistry.updateControllersKeyMap consumes
 * the pair list.
 */
package com.obbetia.ai.ourex.common.selvafen;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class MicIds implements Serializable {
    /**
     * Declared rather than computed from the class shape, so editing fields does not by itself
     * change the serialization version.
     */
    private static final long serialVersionUID = 1L;

    private String[] ids;
    private String[] alg_bd42;
    private String[] alg_bd42_csd;
    private String[] excepts;
    private List<MicControllerPair> mic_controller_pairs;
    private List<Property> properties;
    /**
     * Stays -1 unless setForce_wakeup_enable is called, and counts in equals and hashCode.
     */
    private int force_wakeup_enable = -1;

    /**
     * Key-value entry; either part may be null.
     */
    public static final class Property implements Serializable {
        private static final long serialVersionUID = 1L;

        private String key;
        private String value;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Property)) return false;
            Property property = (Property) o;
            // Null-safe, so two entries with null keys and equal values are equal.
            return Objects.equals(getKey(), property.getKey()) &&
                    Objects.equals(getValue(), property.getValue());
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Built from the same two fields as equals, keeping equal entries in the same hash
            // bucket.
            return Objects.hash(getKey(), getValue());
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Property{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Pairs a numeric mic id with a controller key, as read by
     * SelvaFenRegistry.updateControllersKeyMap.
     */
    public static final class MicControllerPair implements Serializable {
        /**
         * Fixed for the same reason as the outer class, so edits here do not change this type's
         * stream version.
         */
        private static final long serialVersionUID = 1L;

        private int id;
        private String controller_key;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MicControllerPair)) return false;
            MicControllerPair that = (MicControllerPair) o;
            // Equal only when both id and key match; a null key equals only another null key.
            return getId() == that.getId() &&
                    Objects.equals(getController_key(), that.getController_key());
        }

        public String getController_key() {
            return controller_key;
        }

        public int getId() {
            return id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(getId(), getController_key());
        }

        public void setController_key(String controller_key) {
            this.controller_key = controller_key;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "MicControllerPair{" +
                    "id=" + id +
                    ", controller_key='" + controller_key + '\'' +
                    '}';
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MicIds)) return false;
        MicIds micIds = (MicIds) o;
        // Arrays compare by content via Arrays.equals and lists via Objects.equals, which needs
        // the same elements in the same order; two nulls count as equal.
        return getForce_wakeup_enable() == micIds.getForce_wakeup_enable() &&
                Arrays.equals(getIds(), micIds.getIds()) &&
                Arrays.equals(getAlg_bd42(), micIds.getAlg_bd42()) &&
                Arrays.equals(getAlg_bd42_csd(), micIds.getAlg_bd42_csd()) &&
                Objects.equals(getMic_controller_pairs(), micIds.getMic_controller_pairs()) &&
                Arrays.equals(getExcepts(), micIds.getExcepts()) &&
                Objects.equals(getProperties(), micIds.getProperties());
    }

    /**
     * Returns the stored array itself, as do the other array getters, so a caller that edits it
     * changes this object and its hash code.
     */
    public String[] getAlg_bd42() {
        return alg_bd42;
    }

    public String[] getAlg_bd42_csd() {
        return alg_bd42_csd;
    }

    public String[] getExcepts() {
        return excepts;
    }

    public int getForce_wakeup_enable() {
        return force_wakeup_enable;
    }

    public String[] getIds() {
        return ids;
    }

    public List<MicControllerPair> getMic_controller_pairs() {
        return mic_controller_pairs;
    }

    public List<Property> getProperties() {
        return properties;
    }

    @Override
    public int hashCode() {
        // Mixes the list and int fields first, then folds in each array's content hash with
        // multiplier 31, covering the same fields as equals so equal instances hash equally.
        int result = Objects.hash(getMic_controller_pairs(), getForce_wakeup_enable(), getProperties());
        result = 31 * result + Arrays.hashCode(getIds());
        result = 31 * result + Arrays.hashCode(getAlg_bd42());
        result = 31 * result + Arrays.hashCode(getAlg_bd42_csd());
        result = 31 * result + Arrays.hashCode(getExcepts());
        return result;
    }

    /**
     * Keeps the caller's array without copying; later edits by the caller show through here.
     */
    public void setAlg_bd42(String[] alg_bd42) {
        this.alg_bd42 = alg_bd42;
    }

    public void setAlg_bd42_csd(String[] alg_bd42_csd) {
        this.alg_bd42_csd = alg_bd42_csd;
    }

    public void setExcepts(String[] excepts) {
        this.excepts = excepts;
    }

    public void setForce_wakeup_enable(int force_wakeup_enable) {
        this.force_wakeup_enable = force_wakeup_enable;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    /**
     * Kept by reference; updateControllersKeyMap ignores only a null list.
     */
    public void setMic_controller_pairs(List<MicControllerPair> mic_controller_pairs) {
        this.mic_controller_pairs = mic_controller_pairs;
    }

    public void setProperties(List<Property> properties) {
        this.properties = properties;
    }

    @Override
    public String toString() {
        // Arrays print their elements through Arrays.toString; the nested lists use their own
        // toString.
        return "MicIds{" +
                "ids=" + Arrays.toString(ids) +
                ", alg_bd42=" + Arrays.toString(alg_bd42) +
                ", alg_bd42_csd=" + Arrays.toString(alg_bd42_csd) +
                ", mic_controller_pairs=" + mic_controller_pairs +
                ", force_wakeup_enable=" + force_wakeup_enable +
                ", excepts=" + Arrays.toString(excepts) +
                ", properties=" + properties +
                '}';
    }
}
