// Stand-in for remote-config-ktx's Firebase.remoteConfig and config[key], which the obfuscated code
// names app.encoding.remoteConfig() and app.encoding.configValue(config, key).
package app.encoding

fun remoteConfig(): s7.c_2 = d7.c_2.D()

fun configValue(config: s7.c_2, key: String): s7.i_2 = config.getValue(key)
