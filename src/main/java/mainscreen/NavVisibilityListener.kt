/*
 * Shows the bottom bar only on destinations whose id is also an item of its menu, so moving to a
 * destination such as settings that is not in the menu hides it; a null bar makes this a no-op.
 */
package mainscreen

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView

class NavVisibilityListener(private val bar: BottomNavigationView?) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        bar?.visibility = if (bar?.menu?.findItem(destination.id) != null) View.VISIBLE else View.GONE
    }
}
