package com.sylarix.trainapp.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sylarix.trainapp.ui.view.Tabs

import javax.inject.Inject

/**
 * Holds the selected bottom tab, starting at Tabs.HOME.
 */
class IndexViewModel @Inject constructor(
) : ViewModel() {

  private val _position = MutableLiveData(Tabs.HOME)
  val position: LiveData<Tabs> = _position

  /**
   * Setting value requires the main thread; use postValue from background threads.
   */
  fun onPositionChanged(position: Tabs) {
    this._position.value = position
  }
}
