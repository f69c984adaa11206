/*
 * Keeps the selected tab as LiveData, starting at HOME. It changes through onPositionChanged or
 * when a GoTabbar event arrives on the event bus.
 */
package com.sylarix.trainapp.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.common.event.BridgeEvent
import com.sylarix.trainapp.common.event.FlowEventBus

import com.sylarix.trainapp.ui.view.Tabs

import javax.inject.Inject
import kotlinx.coroutines.launch

class IndexViewModel @Inject constructor(
) : ViewModel() {

  private val _position = MutableLiveData(Tabs.HOME)
  val position: LiveData<Tabs> = _position

  init {
    // A web page's goTabbar* (JS bridge) selects its tab while Index waits in the back stack.
    viewModelScope.launch {
      // The collector runs in viewModelScope, so it stops when the ViewModel is cleared.
      FlowEventBus.getFlow("BridgeEvent").collect {
        // Tabs.valueOf throws if the event data names no Tabs entry.
        if (it is BridgeEvent && it.action == BridgeEvent.Action.GoTabbar) onPositionChanged(Tabs.valueOf(it.data))
      }
    }
  }

  fun onPositionChanged(position: Tabs) {
    this._position.value = position
  }
}
