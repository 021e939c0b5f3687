package testutil

import android.os.Bundle
import android.widget.FrameLayout
import com.lt.dygzs.showcode.base.activity.BaseActivity

/** A BaseActivity showing an empty frame (id [FRAME]), for tests of the base classes' own work. */
open class PlainActivity : BaseActivity() {
    override fun createContentView(savedInstanceState: Bundle?): Any = FrameLayout(this).apply { id = FRAME }
    override fun initView(savedInstanceState: Bundle?) {}

    companion object {
        const val FRAME = 0x7f0f0001
    }
}
