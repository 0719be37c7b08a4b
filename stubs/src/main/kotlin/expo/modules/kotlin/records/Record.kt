// Stand-in for the host framework: records, objects that the host builds from maps.
package expo.modules.kotlin.records

interface Record

annotation class Field
