package state

/**
 * The dance-edit view model names the same request outcome DataState.
 */
typealias DataState<T> = AIPhotoDataState<T>
