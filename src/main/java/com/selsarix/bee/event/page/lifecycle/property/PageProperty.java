/*
 * Wraps one page name as an event property: appendParams writes it into the event data under the
 * parent_page_name key, and equals and hashCode compare only that name, so two instances with
 * equal names are interchangeable as keys in hashed collections.
 */
package com.selsarix.bee.event.page.lifecycle.property;

import android.text.TextUtils;

import com.selsarix.bee.sensor.NewBaseEventData;

public class PageProperty implements IPropertySerializable {
        @Override
        public String toString() {
                return "PageProperty{" +
                        "name='" + name + '\'' +
                        '}';
        }

        @Override
        public void appendParams(NewBaseEventData data) {
                data.putExtra("parent_page_name", name);
        }

        private static final String PAGE_NAME = "page_name";

        public PageProperty(String name) {
                this.name = name;
        }

        public String name;

        @Override
        public boolean equals(Object o) {
                if (this == o) {
                        return true;
                }
                try {
                        if (o == null || getClass() != o.getClass()) {
                                return false;
                        }
                        PageProperty pageProperty = (PageProperty) o;
                        // TextUtils.equals treats two null names as equal, which matches hashCode
                        // mapping a null name to 0.
                        return TextUtils.equals(name, pageProperty.name);
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return false;
        }

        @Override
        public int hashCode() {
                return name != null ? name.hashCode() : 0;
        }
}
