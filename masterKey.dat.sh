# This script file will set the master key on a NetCache.
# Please specify this file in the Automatic Configuration screen of the NetCache gui.
# The key in this file matches the key the master key file, ./masterKey.dat
config.cd.master_key = 0102030405060708
