package provider

interface ItemTypeProvider
