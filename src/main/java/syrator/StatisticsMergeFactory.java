/*
 * Validates that neither argument is null, then builds a StatisticsMerge bound to the context when
 * the requested class is exactly g_2. Any other class is delegated to the factory reached through
 * IStatisticsMerge.IFactory.a.
 */
package syrator;

import android.content.Context;

import com.tencent.msdk.dns.core.IStatisticsMerge;
import com.tencent.msdk.dns.core.f_2;
import com.tencent.msdk.dns.core.rest.share.g_2;
import com.tencent.msdk.dns.core.stat.StatisticsMerge;

/**
 * 网络请求统计对象合并{@link StatisticsMerge}的工厂类。
 * 对{@link g_2}类型创建{@link StatisticsMerge}，其他类型交由默认工厂创建。
 */
public final class StatisticsMergeFactory implements IStatisticsMerge.IFactory {
    public StatisticsMergeFactory() {
    }

    @Override
    public <LookupExtraImplT extends f_2.a_2> IStatisticsMerge<LookupExtraImplT> a(Class<LookupExtraImplT> klass,
                                                                                      Context context) {
        if (klass == null) {
            throw new IllegalArgumentException("klass" + " can not be null");
        }

        if (context == null) {
            throw new IllegalArgumentException("context" + " can not be null");
        }

        // equals tests exact class identity, so subclasses of g_2 go to the delegate path.
        if (g_2.class.equals(klass)) {
            // The cast through the raw type is unchecked; the compiler cannot verify the type
            // argument here.
            return (IStatisticsMerge<LookupExtraImplT>) (IStatisticsMerge) new StatisticsMerge(context);
        }
        return IStatisticsMerge.IFactory.a.a(klass, context);
    }
}
