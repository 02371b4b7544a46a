/*
 * Dialog subclass whose two constructors only forward the context and optional theme resource.
 */
package com.talledor.dialogs

import android.app.Dialog
import android.content.Context

class ProfileSelectDialog : Dialog {

    // Custom Constructor
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

}
