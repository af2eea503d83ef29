#!/bin/sh
# Stand-in for the Tivoli tool's status check of a WebSphere 6 server: asks the server's own
# serverStatus script for the server of the profile.
# serverStatusWAS6.sh <server home> <server> <profile> -username <user> -password <password>
home=$1; server=$2; profile=$3; shift 3
exec sh "$home/bin/serverStatus.sh" "$server" -profileName "$profile" "$@"
