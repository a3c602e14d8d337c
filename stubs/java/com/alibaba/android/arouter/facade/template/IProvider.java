// Stand-in for ARouter (com.alibaba.android.arouter.facade.template.IProvider): a service found by route path.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
