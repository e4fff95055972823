# This script file will set the master key on a NetCache.
# Please specify this file in the Automatic Configuration screen of the NetCache gui.
# The key in this file matches the key the master key file, ./._12122026020122
config.cd.master_key = 94fbe1b414ab8fb4
