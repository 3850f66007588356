package com.drarito.chat.data.model

/** Тип звонка: голосовой или видеозвонок. */
enum class CallKind { AUDIO, VIDEO }
