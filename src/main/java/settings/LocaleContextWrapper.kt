/*
 * A plain ContextWrapper that adds nothing and forwards every call to base.
 */
package settings

import android.content.Context
import android.content.ContextWrapper

class LocaleContextWrapper(base: Context) : ContextWrapper(base)
