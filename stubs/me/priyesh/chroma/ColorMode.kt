/* Stand-in for the colour-picker library (no registry serves it): just the members this app calls. */
package me.priyesh.chroma

enum class ColorMode { RGB }
