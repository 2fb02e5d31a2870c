/*
 * Immutable triple of group, name and integer priority, with value-based equality over all three
 * fields.
 */
package app.nlu.dialog;

/**
 * 排序类
 */
public class NamedPriority {
    /**
     * 分组
     */
    public final String group;
    /**
     * 资源 ID
     */
    public final String name;
    /**
     * 优先级
     */
    public final int priority;

    /**
     * namespace is stored as group and resource as name.
     */
    public NamedPriority(String namespace, String resource, int priority) {
        this.group = namespace;
        this.name = resource;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NamedPriority that = (NamedPriority) o;

        // Priority takes part in equality: ("a","x",1) and ("a","x",2) are different.
        if (priority != that.priority) return false;
        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int hashCode() {
        // A null group or name contributes 0, and each step multiplies by 31, so the hash depends
        // on field order and covers exactly the fields that equals checks.
        int result = group != null ? group.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + priority;
        return result;
    }
}
