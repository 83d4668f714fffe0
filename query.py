"""Run by DataCakeTools: query.py "Token <key>" "<mutation>" sends the mutation to DataCake and prints the reply."""
import sys

import datacake_api

datacake_api.send(sys.argv[1], datacake_api.arg(sys.argv[2]))
