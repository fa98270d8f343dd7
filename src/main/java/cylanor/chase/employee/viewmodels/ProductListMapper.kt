/*
 * A mapping function that takes a product spinner data source and returns the network-state
 * LiveData that source exposes.
 */
package cylanor.chase.employee.viewmodels

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import cylanor.chase.employee.repository.NetworkState
import cylanor.chase.employee.repository.inMemory.byItem.ItemKeyedProductSpinnerDS

/**
 * Maps the current product source to its network state.
 */
object ProductListMapper : Function<ItemKeyedProductSpinnerDS, LiveData<NetworkState>> {
    override fun apply(input: ItemKeyedProductSpinnerDS): LiveData<NetworkState> = input.networkState
}
