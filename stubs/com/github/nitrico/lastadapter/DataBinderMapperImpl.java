// Stands in for the generated data-binding mapper of the LastAdapter library (com.github.nitrico.lastadapter, not served):
// like databinding-adapters' mapper, it has no layouts.
package com.github.nitrico.lastadapter;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
