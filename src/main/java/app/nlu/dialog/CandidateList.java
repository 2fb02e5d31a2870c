/*
 * Holds the intent candidates for one user input, keeps a chosen suggestion among them and offers
 * a view ordered by confidence. setItems copies the given list, drops the cached sorted view and
 * resets the suggestion to the first item. For that reason the copy constructor calls it before
 * choosing the suggestion. getSortedItems builds its sorted copy lazily with ConfidenceComparator
 * and reuses it until setItems runs again.
 */
package app.nlu.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 候选列表
 */
public class CandidateList {
    /**
     * 用户输入
     */
    public final String input;
    /**
     * 候选项
     */
    public ArrayList items;
    /**
     * 排序后的items
     */
    public ArrayList sortedItems;
    /**
     * 在items里被选中的一项
     */
    public IntentResult suggested;
    /**
     * 是否命中
     */
    public boolean hitting;

    public CandidateList(CandidateList cl) {
        this.input = cl.input;
        setItems(cl.getItems());
        setHitting(cl.isHitting());
        // setItems already picked item 0; this re-selects the source's suggestion through
        // equals-based indexOf, and a miss (-1) falls back to item 0 again.
        setSuggested(cl.getItems() == null || cl.getItems().size() == 0 ? -1 : cl.getItems().indexOf(cl.getSuggested()));
    }

    public CandidateList(String userInput) {
        this.input = userInput;
        this.items = new ArrayList();
        this.suggested = null;
    }

    public String getInput() {
        return input;
    }

    public List<IntentResult> getItems() {
        return items;
    }

    public List<IntentResult> getSortedItems() {
        if (this.items == null) {
            return Collections.emptyList();
        }

        if (sortedItems != null) {
            return sortedItems;
        }

        sortedItems = new ArrayList(this.items);
        Collections.sort(this.sortedItems, new ConfidenceComparator());
        return sortedItems;
    }

    public IntentResult getSuggested() {
        if (this.suggested == null) {
            if (this.items != null && this.items.size() > 0){
                // With no explicit choice, the first item in insertion order becomes the
                // suggestion and is cached, not the item with the highest confidence.
                this.suggested = (IntentResult) this.items.get(0);
                return this.suggested;
            }
        }
        return this.suggested;
    }

    public boolean isHitting() {
        return hitting;
    }

    public void setHitting(boolean hitting) {
        this.hitting = hitting;
    }

    public void setItems(List<IntentResult> items) {
        this.items = items == null ? new ArrayList() : new ArrayList(items);
        this.sortedItems = null;
        setSuggested(0);
    }

    public void setSuggested(int suggestedIndex) {
        if (this.items == null || this.items.size() == 0) {
            this.suggested = null;
        } else {
            // Out-of-range indexes fall back to the first item: index 5 or -1 on a three-item list
            // both select item 0.
            if (suggestedIndex > -1 && suggestedIndex < items.size()) {
                this.suggested = (IntentResult) this.items.get(suggestedIndex);
            } else {
                this.suggested = (IntentResult) this.items.get(0);
            }
        }
    }

    /**
     * 按置信度从高到低排序
     */
    public static final class ConfidenceComparator implements Comparator<IntentResult> {
        public int compare(IntentResult ir1, IntentResult ir2) {
            // Subtracting ir1 from ir2 gives descending order: 0.9 against 0.5 yields -0.4, so ir1
            // sorts first; differences within ±1e-40 count as ties.
            float delta = ir2.getConfidence() - ir1.getConfidence();
            return delta > +1e-40f ? 1 : (delta < -1e-40f ? -1 : 0);
        }
    }
}
