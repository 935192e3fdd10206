// Stand-in for XPopup's builder: asCustom hands back the popup to show.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

class XPopup {
    class Builder(val context: Context) {
        fun asCustom(popup: CenterPopupView) = popup
    }
}
