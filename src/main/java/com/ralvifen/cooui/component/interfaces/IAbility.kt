/*
 * Declares an empty interface with no members for classes to implement.
 */
package com.ralvifen.cooui.component.interfaces

interface IAbility
