/*
 * An abstract base for the app's view models that adds nothing to ViewModel.
 */
package com.solroto.base.vm

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
