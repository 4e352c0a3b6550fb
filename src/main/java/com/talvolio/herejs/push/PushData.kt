package com.talvolio.herejs.push

data class PushData(val items: List<PushDataEntity>)
