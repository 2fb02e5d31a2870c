/*
 * Defers creating the parts of a HomeworkViewHolder behind a no-argument callback, with kind
 * picking one of fourteen builders. They cover the background layout, the accuracy, total and
 * question text views, the right, wrong and empty count views, the homework and subject icons and
 * the loading text. Each invoke calls the builder again and returns what it returns.
 */
package com.selsarix.agent.butler.chat.viewholder;

import kotlin.jvm.functions.Function0;

public final class HomeworkViewHolderFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final HomeworkViewHolder holder;

    public HomeworkViewHolderFunction0(HomeworkViewHolder homeworkViewHolder, int kind) {
        this.kind = kind;
        this.holder = homeworkViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HomeworkViewHolder.createBgLayout(this.holder);
            case 1:
                return HomeworkViewHolder.createTvAccuracy(this.holder);
            case 2:
                return HomeworkViewHolder.createTvAccuracyValue(this.holder);
            case 3:
                return HomeworkViewHolder.createTvPercentSign(this.holder);
            case 4:
                return HomeworkViewHolder.createTvTotal(this.holder);
            case 5:
                return HomeworkViewHolder.createTvTotalValue(this.holder);
            case 6:
                return HomeworkViewHolder.createTvQuestion(this.holder);
            case 7:
                return HomeworkViewHolder.createRightCountView(this.holder);
            case 8:
                return HomeworkViewHolder.createWrongCountView(this.holder);
            case 9:
                return HomeworkViewHolder.createEmptyCountView(this.holder);
            case 10:
                return HomeworkViewHolder.createIcHomework(this.holder);
            case 11:
                return HomeworkViewHolder.createTvHomework(this.holder);
            case 12:
                return HomeworkViewHolder.createIcSubjects(this.holder);
            // Kind 13 and every value outside 0 to 12, such as 14 or -1, build the loading text
            // view.
            default:
                return HomeworkViewHolder.createTvHomeworkLoading(this.holder);
        }
    }
}
