/*
 * Lets code name Koin's ParametersHolder by this alias.
 */
package params

typealias InjectionParameters = org.koin.core.parameter.ParametersHolder
