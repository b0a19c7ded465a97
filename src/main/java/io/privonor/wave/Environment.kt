/*
 * Holds the selectable backend environments with their base URLs (each can be set, to point an
 * environment at another server) and a process-wide current choice that starts at PRODUCTION. Assigning current notifies every registered listener, and registering
 * a listener immediately replays the current value to it.
 */
package io.privonor.wave

internal enum class Environment(var url: String) {

    SANDBOX("https://sb.sandbox-programmatic.example"),
    SANDBOX2("https://sb2.sandbox2-programmatic.example"),
    SANDBOX3("https://sb3.sandbox3-programmatic.example"),
    PRODUCTION("https://prod.programmatic.example");

    companion object {
        /**
         * Throws if no entry matches, since first has no default.
         */
        private fun findByName(name: String) = entries.first { it.name.equals(name, ignoreCase = true) }

        var current: Environment = findByName("production")
            set(value) {
                field = value
                changeListeners.forEach { it(value) }
            }

        var lockedByInit: Boolean = false
            private set

        private val changeListeners = mutableSetOf<(Environment) -> Unit>()

        fun lockInit() {
            lockedByInit = true
        }

        fun addChangeListener(listener: (Environment) -> Unit) {
            changeListeners.add(listener)
            listener(current)
        }
    }
}

/** The name under which the Sentry reporter and its device snapshot read the environment. */
internal typealias SdkEnvironment = Environment
