/*
 * On every spaces emission, copies editSpace's zoneId into spaceZoneToken, then calls
 * bumpSpaceZone and bumpSpace.
 */
package app.chat.viewmodel

private suspend fun ChatViewModel.collectRepositoryFlow() {
        chatRepository.liveSpacesObserver().collect { spaces ->
            spaceZoneToken.value = editSpace.value.zoneId
            bumpSpaceZone()
            bumpSpace()
        }
    }
